"""Stand-in for the Falcon chat service, to run the client on this machine: python3 stubs/chat_server.py PROJECT_ID TOKEN
Bots log in on port 8081; each line typed, "conversationId text", goes to them as message_ub.
Port 8080 takes POST /api/send (JSON) and /upload (multipart) and prints them."""
import json
import socketserver
import sys
import threading
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PROJECT_ID, TOKEN = sys.argv[1], sys.argv[2]
bots = []


def allowed(data):
    return data.get('projectId') == PROJECT_ID and data.get('token') == TOKEN


class Bot(socketserver.StreamRequestHandler):
    def send(self, event, data):
        self.wfile.write((json.dumps({'event': event, 'data': data}) + '\n').encode())

    def handle(self):
        for line in self.rfile:
            data = json.loads(line)['data']
            if not allowed(data):
                return self.send('sc_init', {'errorCode': 1, 'errorMessage': 'Invalid token for project %s' % data.get('projectId')})
            bots.append(self)
            self.send('sc_init', {'errorCode': 0})
        bots.remove(self)


class Api(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers['Content-Length'])
        body = self.rfile.read(length)
        if len(body) < length:
            return
        if self.path == '/upload':
            form = BytesParser().parsebytes(b'Content-Type: ' + self.headers['Content-Type'].encode() + b'\r\n\r\n' + body)
            data = {part.get_param('name', header='content-disposition'): part for part in form.get_payload()}
            file = data.pop('file')
            data = {name: part.get_payload(decode=True).decode() for name, part in data.items()}
            text = '%s (%d bytes) %s' % (file.get_filename(), len(file.get_payload(decode=True)), data['text'])
        else:
            data = json.loads(body)
            text = data['text']
        if not allowed(data):
            return self.send_error(401)
        print(data['conversationId'], '<-', text, flush=True)
        self.send_response(200)
        self.end_headers()


socketserver.ThreadingTCPServer.allow_reuse_address = True
for server in socketserver.ThreadingTCPServer(('localhost', 8081), Bot), ThreadingHTTPServer(('localhost', 8080), Api):
    server.daemon_threads = True
    threading.Thread(target=server.serve_forever, daemon=True).start()
print('Chat service stand-in on localhost:8081 and :8080', flush=True)
for line in sys.stdin:
    conversation_id, _, text = line.strip().partition(' ')
    for bot in list(bots):
        bot.send('message_ub', {'conversationId': conversation_id, 'text': text})
